/*
 * JPA entity for a catalog whose hierarchy is kept only through the parentCatalogId value. The
 * repository queries split catalogs into top level and children by testing that value for null.
 * The catalog owns its links through catalogServices with cascade ALL and orphan removal. Saving a
 * catalog therefore writes changes to its list, and deleting it also deletes its link rows.
 */
package com.ai.bmg.service_catalog.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

/**
 * A catalog of domain services; parentCatalogId is null for a top-level catalog.
 */
@Entity
public class ServiceCatalog {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long serviceCatalogId;

	/**
	 * No relation mapping backs this field, so nothing checks that the parent id exists.
	 */
	private Long parentCatalogId;

	private String code;

	private String name;

	/**
	 * Sort key for child listings, newest first, in ServiceCatalogRepository.
	 */
	private Date doneDate;

	// Maps the links' own serviceCatalogId column, so links saved on their own show up here too.
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "serviceCatalogId")
	private List<CatalogServices> catalogServices = new ArrayList<>();

	public Long getServiceCatalogId() {
		return serviceCatalogId;
	}

	public void setServiceCatalogId(Long serviceCatalogId) {
		this.serviceCatalogId = serviceCatalogId;
	}

	public Long getParentCatalogId() {
		return parentCatalogId;
	}

	public void setParentCatalogId(Long parentCatalogId) {
		this.parentCatalogId = parentCatalogId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDoneDate() {
		return doneDate;
	}

	public void setDoneDate(Date doneDate) {
		this.doneDate = doneDate;
	}

	/**
	 * Returns the live list. Removing an entry and then saving the catalog deletes that link row
	 * through orphan removal.
	 */
	public List<CatalogServices> getCatalogServices() {
		return catalogServices;
	}

	public void setCatalogServices(List<CatalogServices> catalogServices) {
		this.catalogServices = catalogServices;
	}
}
