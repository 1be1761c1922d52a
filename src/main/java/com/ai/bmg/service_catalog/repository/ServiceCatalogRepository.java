/*
 * Spring Data repository of catalogs with queries derived from the method names. Most of them
 * filter on parentCatalogId being null or not null to tell top-level catalogs from children. The
 * same code can exist at both levels.
 */
package com.ai.bmg.service_catalog.repository;

import com.ai.bmg.service_catalog.model.ServiceCatalog;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ServiceCatalogRepository extends CrudRepository<ServiceCatalog, Long> {

	/**
	 * Children only, with the latest doneDate first.
	 */
	List<ServiceCatalog> findByParentCatalogIdIsNotNullOrderByDoneDateDesc();

	ServiceCatalog findCatalogServiceByCode(String code);

	ServiceCatalog findByServiceCatalogId(Long serviceCatalogId);

	ServiceCatalog findByCodeAndParentCatalogIdIsNull(String code);

	ServiceCatalog findByCodeAndParentCatalogIdIsNotNull(String code);

	List<ServiceCatalog> findServiceCatalogByServiceCatalogIdIsIn(List<Long> serviceCatalogIds);

	/**
	 * Like uses each argument as the SQL LIKE pattern as given, so the caller must put in any
	 * wildcards.
	 */
	List<ServiceCatalog> findByNameLikeOrCodeLike(String name, String code);

	List<ServiceCatalog> findByParentCatalogId(Long parentCatalogId);

	List<ServiceCatalog> findByNameLike(String name);

	List<ServiceCatalog> findByParentCatalogIdIsNull();

	void deleteByServiceCatalogId(Long serviceCatalogId);
}
