/*
 * Read-only lookups over two repositories: service catalogs (which form a tree through a parent
 * catalog id) and catalog-service link records keyed by domain service id and service catalog id.
 * Single-result and filtered-list methods wrap the repository result in Optional.ofNullable and
 * return null when the repository gives null. The two find-all methods instead copy every row into
 * a new ArrayList. Nothing here writes, and the class holds no state beyond the two injected
 * repositories.
 */
package com.ai.bmg.service_catalog.service;

import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.service_catalog.repository.CatalogServiceRepository;
import com.ai.bmg.service_catalog.repository.ServiceCatalogRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class ServiceCatalogQueryService {

    @Autowired
    private ServiceCatalogRepository serviceCatalogRepository;

    @Autowired
    private CatalogServiceRepository catalogServiceRepository;


	/**
	 * findById yields an Optional, and an empty one becomes null rather than an exception, so
	 * callers must null-check.
	 */
	public ServiceCatalog findServiceCatalog(Long serviceCatalogId) throws Exception {
		Optional<ServiceCatalog> serviceCatalog = serviceCatalogRepository.findById(serviceCatalogId);
	    if(serviceCatalog.isPresent()) {
	     	return serviceCatalog.get();
	    }
	    			
	    return null;
	}
	
	/**
	 * Only child catalogs (non-null parent id) come back, newest doneDate first; null is returned
	 * only if the repository returns null, while an empty list passes through unchanged.
	 */
	public List<ServiceCatalog> findByParentCatalogIdIsNotNull() throws Exception {
		Optional<List <ServiceCatalog>> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByParentCatalogIdIsNotNullOrderByDoneDateDesc());
	    if(serviceCatalog.isPresent()) {
	    	return serviceCatalog.get();
	    }
	    return null;
	}
	
	/**
	 * Returns the single catalog the repository finds for this code, or null when it finds none.
	 */
	public ServiceCatalog findCatalogServiceByCode(String code) throws Exception {
		Optional<ServiceCatalog> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findCatalogServiceByCode(code));
	    if(serviceCatalog.isPresent()) {
	    	return serviceCatalog.get();
	    }
	    return null;
	}
	
	/**
	 * Looks up through a repository finder by id instead of findById as findServiceCatalog(Long)
	 * does, with the same null-on-miss result.
	 */
	public ServiceCatalog findByServiceCatalogIdOfServiceCatalog(Long serviceCatalogId) throws Exception {
		Optional<ServiceCatalog> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByServiceCatalogId(serviceCatalogId));
	    if(serviceCatalog.isPresent()) {
	    	return serviceCatalog.get();
	    }
	    return null;
	}
	
	/**
	 * Restricts the code match to top-level catalogs, those without a parent.
	 */
	public ServiceCatalog findByCodeAndParentCatalogIdIsNull(String code) throws Exception {
		Optional<ServiceCatalog> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByCodeAndParentCatalogIdIsNull(code));
	    if(serviceCatalog.isPresent()) {
	    	return serviceCatalog.get();
	    }
	    return null;
	}
	
	/**
	 * Same code match as above but limited to child catalogs, so one code can resolve differently
	 * in the two methods.
	 */
	public ServiceCatalog findByCodeAndParentCatalogIdIsNotNull(String code) throws Exception {
		Optional<ServiceCatalog> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByCodeAndParentCatalogIdIsNotNull(code));
	    if(serviceCatalog.isPresent()) {
	    	return serviceCatalog.get();
	    }
	    return null;
	}

    /**
     * Copies the Iterable from findAll into a List; an empty table gives an empty list, never
     * null.
     */
    public List<ServiceCatalog> findServiceCatalog() throws Exception {
        Iterable<ServiceCatalog> serviceCatalogs = serviceCatalogRepository.findAll();

 
        List<ServiceCatalog> serviceCatalogList = new ArrayList<>();
        for (ServiceCatalog serviceCatalog : serviceCatalogs) {
            serviceCatalogList.add(serviceCatalog);
        }
        return serviceCatalogList;
    }

	/**
	 * Same copy into a List as findServiceCatalog(), for all catalog-service link rows.
	 */
	public List<CatalogServices> findCatalogService() throws Exception {
		Iterable<CatalogServices> catalogServices = catalogServiceRepository.findAll();


		List<CatalogServices> catalogServicesList = new ArrayList<>();
		for (CatalogServices catalogService : catalogServices) {
			catalogServicesList.add(catalogService);
		}
		return catalogServicesList;
	}

	public List<CatalogServices> findCatalogServiceByDomainServiceId(Long domainServiceId) throws Exception {
		Optional<List<CatalogServices>> catalogServices = Optional.ofNullable(catalogServiceRepository.findCatalogServiceByDomainServiceId(domainServiceId));
		if(catalogServices.isPresent()) {
			return catalogServices.get();
		}
		return null;
	}

	/**
	 * Fetches links whose domain service id is in the given list, in one query rather than one
	 * call per id.
	 */
	public List<CatalogServices> findCatalogServicesByDomainServiceIds(List<Long> domainServiceIds) throws Exception {
		Optional<List<CatalogServices>> catalogServices = Optional.ofNullable(catalogServiceRepository.findCatalogServiceByDomainServiceIdIsIn(domainServiceIds));
		if(catalogServices.isPresent()) {
			return catalogServices.get();
		}
		return null;
	}

	public List<ServiceCatalog> findServiceCatalogsByServiceCatalogIds(List<Long> serviceCatalogIds) throws Exception {
		Optional<List<ServiceCatalog>> serviceCatalogs = Optional.ofNullable(serviceCatalogRepository.findServiceCatalogByServiceCatalogIdIsIn(serviceCatalogIds));
		if(serviceCatalogs.isPresent()) {
			return serviceCatalogs.get();
		}
		return null;
	}
	/**
	 * Both terms are wrapped in % for a contains match, e.g. name "pay" becomes "%pay%"; a null
	 * argument concatenates to "%null%" rather than matching everything.
	 */
	public List<ServiceCatalog> findServiceCatalogByNameAndCode(String name,String code) throws Exception {
		Optional<List<ServiceCatalog>> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByNameLikeOrCodeLike("%" + name + "%","%" + code + "%"));
		if(serviceCatalog.isPresent()) {
			return serviceCatalog.get();
		}
		return null;
	}

	public List<ServiceCatalog> findServiceCatalogByParentId(Long parentId) throws Exception {
		Optional<List<ServiceCatalog>> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByParentCatalogId(parentId));
		if(serviceCatalog.isPresent()) {
			return serviceCatalog.get();
		}
		return null;
	}

	/**
	 * Passes name to the LIKE query unchanged, so the caller must add its own wildcards; "pay"
	 * alone matches only names equal to "pay".
	 */
	public List<ServiceCatalog> findTag(String name) throws Exception {
		Optional<List<ServiceCatalog>> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByNameLike(name));
		if(serviceCatalog.isPresent()) {
			return serviceCatalog.get();
		}
		return null;
	}
	
	/**
	 * Returns the root catalogs, those with no parent id.
	 */
	public List<ServiceCatalog> findServiceCatalogByParentIdIsNull() throws Exception {
		Optional<List<ServiceCatalog>> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByParentCatalogIdIsNull());
		if(serviceCatalog.isPresent()) {
			return serviceCatalog.get();
		}
		return null;
	}

	/**
	 * Unlike findTag, this adds % on both sides, so any name containing the text matches.
	 */
	public List<ServiceCatalog> findServiceCatalogByNameLike(String name) throws Exception {
		Optional<List<ServiceCatalog>> serviceCatalog = Optional.ofNullable(serviceCatalogRepository.findByNameLike("%" + name + "%"));
		if(serviceCatalog.isPresent()) {
			return serviceCatalog.get();
		}
		return null;
	}

	/**
	 * Lists the link rows that attach services to one catalog.
	 */
	public List<CatalogServices> findCatalogServiceByServiceCatalogId(Long serviceCatalogId) throws Exception {
		Optional<List<CatalogServices>> catalogServices = Optional.ofNullable(catalogServiceRepository.findCatalogServiceByServiceCatalogId(serviceCatalogId));
		if(catalogServices.isPresent()) {
			return catalogServices.get();
		}
		return null;
	}

	/**
	 * Returns the one link between a domain service and a catalog, or null; unlike the other
	 * methods it declares no checked exception.
	 */
	public CatalogServices findCatalogServicesByDomainServiceIdAndServiceCatalogId(Long domainServiceId, Long serviceCatalogId) {
		Optional<CatalogServices> catalogServices = Optional.ofNullable(catalogServiceRepository.findCatalogServiceByDomainServiceIdAndServiceCatalogId(domainServiceId, serviceCatalogId));
		if(catalogServices.isPresent()) {
			return catalogServices.get();
		}
		return null;
	}
}
