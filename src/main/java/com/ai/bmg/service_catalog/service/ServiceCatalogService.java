/*
 * Write side for service catalogs and their catalog-service links, sharing the same two
 * repositories as the query service. Saves go straight to the repository, and a list of links is
 * saved in one saveAll call through a small Iterable wrapper. Removing a single link by its id
 * loads the parent catalog, strips the member from it with ModelMemberUtil and saves the parent,
 * so the removal travels through the catalog. Removing a link by its domain service and catalog
 * pair instead deletes through the link repository directly.
 */
package com.ai.bmg.service_catalog.service;

import com.ai.abc.exception.BusinessObjectNotFoundException;
import com.ai.abc.util.ModelMemberUtil;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.service_catalog.repository.CatalogServiceRepository;
import com.ai.bmg.service_catalog.repository.ServiceCatalogRepository;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.Consumer;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class ServiceCatalogService {

    @Autowired
    private ServiceCatalogRepository serviceCatalogRepository;

    @Autowired
    private CatalogServiceRepository catalogServiceRepository;

	/**
	 * Return the repository's result, since the saved entity may not be the instance passed in.
	 */
	public ServiceCatalog saveServiceCatalog(ServiceCatalog serviceCatalog) throws Exception {
		return serviceCatalogRepository.save(serviceCatalog);
	}

	public CatalogServices saveCatalogService(CatalogServices catalogServices) throws Exception {
		return catalogServiceRepository.save(catalogServices);
	}

	/**
	 * A null list fails on iterator() before anything is saved.
	 */
	public void saveBatchCatalogService(List<CatalogServices> catalogServicesList) throws Exception {
		catalogServiceRepository.saveAll(new IterableImpl(catalogServicesList.iterator()));
	}

	public void deleteServiceCatalog(Long serviceCatalogId) throws Exception {
		serviceCatalogRepository.deleteByServiceCatalogId(serviceCatalogId);
	}

	/**
	 * A missing parent raises BusinessObjectNotFoundException carrying the class name and the id
	 * as text.
	 */
	public void deleteCatalogServices(Long serviceCatalogId, Long catalogServicesId) throws Exception {
		Optional<ServiceCatalog> mainObjOptional = serviceCatalogRepository.findById(serviceCatalogId);
		if (!mainObjOptional.isPresent()) {
			throw new BusinessObjectNotFoundException(ServiceCatalog.class.getName(), String.valueOf(serviceCatalogId));
		}
		ServiceCatalog mainObj = mainObjOptional.get();
		// The member type is named by a string literal, so renaming or moving CatalogServices
		// needs this text changed too.
		mainObj = (ServiceCatalog) ModelMemberUtil.deleteMember(mainObj,
				"com.ai.bmg.service_catalog.model.CatalogServices", "catalogServicesId", catalogServicesId);
		serviceCatalogRepository.save(mainObj);
	}

	/**
	 * No existence check here; the delete goes to the link repository without loading the parent
	 * catalog.
	 */
	public void deleteCatalogServicesByDomainServiceIdAndServiceCatalogId(Long domainServiceId, Long serviceCatalogId) {
		catalogServiceRepository.deleteCatalogServicesByDomainServiceIdAndServiceCatalogId(domainServiceId,serviceCatalogId);
	}


	// Wraps a single-use iterator so it can be handed to saveAll as an Iterable.
	private class IterableImpl implements Iterable<CatalogServices> {
		private Iterator<CatalogServices> iterator;
		public IterableImpl(Iterator<CatalogServices> iterator) {
			this.iterator = iterator;
		}
		@Override
		public Iterator<CatalogServices> iterator() {
			// Each call hands back the same iterator, so after one full pass a second traversal
			// sees no elements.
			return this.iterator;
		}
		@Override
		public void forEach(Consumer<? super CatalogServices> action) {
		}
		@Override
		public Spliterator<CatalogServices> spliterator() {
			return null;
		}
	}

}
