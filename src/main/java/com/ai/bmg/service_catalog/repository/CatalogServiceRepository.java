/*
 * Spring Data repository whose queries are all derived from the method names over the
 * CatalogServices columns. The CrudRepository methods add save, find and delete by link id.
 */
package com.ai.bmg.service_catalog.repository;

import com.ai.bmg.service_catalog.model.CatalogServices;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface CatalogServiceRepository extends CrudRepository<CatalogServices, Long> {

	List<CatalogServices> findCatalogServiceByDomainServiceId(Long domainServiceId);

	/**
	 * Matches a link whose domain service id is any element of the list. Ids with no link add
	 * nothing to the result.
	 */
	List<CatalogServices> findCatalogServiceByDomainServiceIdIsIn(List<Long> domainServiceIds);

	List<CatalogServices> findCatalogServiceByServiceCatalogId(Long serviceCatalogId);

	/**
	 * Returns null when no link joins the pair.
	 */
	CatalogServices findCatalogServiceByDomainServiceIdAndServiceCatalogId(Long domainServiceId, Long serviceCatalogId);

	void deleteCatalogServicesByDomainServiceIdAndServiceCatalogId(Long domainServiceId, Long serviceCatalogId);
}
