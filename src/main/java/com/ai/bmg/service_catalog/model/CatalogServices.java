/*
 * JPA entity for one link row between a catalog id and a domain service id. The identity column
 * assigns catalogServicesId on insert, so it stays null until the row is saved.
 */
package com.ai.bmg.service_catalog.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Links one domain service to one catalog.
 */
@Entity
public class CatalogServices {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long catalogServicesId;

	/**
	 * This is a plain id with no entity reference. ServiceCatalog's catalogServices list joins on
	 * this same column.
	 */
	private Long serviceCatalogId;

	private Long domainServiceId;

	public Long getCatalogServicesId() {
		return catalogServicesId;
	}

	public void setCatalogServicesId(Long catalogServicesId) {
		this.catalogServicesId = catalogServicesId;
	}

	public Long getServiceCatalogId() {
		return serviceCatalogId;
	}

	public void setServiceCatalogId(Long serviceCatalogId) {
		this.serviceCatalogId = serviceCatalogId;
	}

	public Long getDomainServiceId() {
		return domainServiceId;
	}

	public void setDomainServiceId(Long domainServiceId) {
		this.domainServiceId = domainServiceId;
	}
}
