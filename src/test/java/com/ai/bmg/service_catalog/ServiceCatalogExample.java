/*
 * Starts the Spring Boot application, takes the command and query service beans, and builds a
 * small catalog tree. That tree is a top-level PAY with a child CARD, and CARD links domain
 * services 101 and 102. The example then prints lookups by code, parent, name and links. It
 * removes the 101 link by giving both its catalog id and its link id, then prints CARD's links
 * again. Closing the context at the end shuts down the application and its database.
 */
package com.ai.bmg.service_catalog;

import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.service_catalog.service.ServiceCatalogQueryService;
import com.ai.bmg.service_catalog.service.ServiceCatalogService;

import java.util.Date;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Plays the calling application: starts the services on the embedded H2 database and uses them.
 */
@SpringBootApplication
public class ServiceCatalogExample {

	public static void main(String[] args) throws Exception {
		ConfigurableApplicationContext context = SpringApplication.run(ServiceCatalogExample.class, args);
		ServiceCatalogService service = context.getBean(ServiceCatalogService.class);
		ServiceCatalogQueryService query = context.getBean(ServiceCatalogQueryService.class);

		ServiceCatalog top = service.saveServiceCatalog(catalog(null, "PAY", "Payments"));
		// CARD's parent is PAY's generated id, so PAY must be saved first.
		ServiceCatalog child = service.saveServiceCatalog(catalog(top.getServiceCatalogId(), "CARD", "Card payments"));
		CatalogServices first = service.saveCatalogService(link(child.getServiceCatalogId(), 101L));
		service.saveCatalogService(link(child.getServiceCatalogId(), 102L));

		System.out.println("Top-level catalog PAY: " + query.findByCodeAndParentCatalogIdIsNull("PAY").getName());
		System.out.println("Children of PAY: " + query.findServiceCatalogByParentId(top.getServiceCatalogId()).size());
		System.out.println("Names containing 'pay': " + query.findServiceCatalogByNameLike("pay").size());
		System.out.println("Links of CARD: " + domainServiceIds(query, child));

		// The link is named by its own id and also by its catalog id.
		service.deleteCatalogServices(child.getServiceCatalogId(), first.getCatalogServicesId());
		System.out.println("Links of CARD after removing 101: " + domainServiceIds(query, child));
		context.close();
	}

	private static String domainServiceIds(ServiceCatalogQueryService query, ServiceCatalog catalog) throws Exception {
		StringBuilder ids = new StringBuilder();
		for (CatalogServices link : query.findCatalogServiceByServiceCatalogId(catalog.getServiceCatalogId())) {
			ids.append(' ').append(link.getDomainServiceId());
		}
		// Trimming drops the space written before the first id. A catalog with no links gives an
		// empty string.
		return ids.toString().trim();
	}

	/**
	 * Builds an unsaved catalog stamped with the current time. Its id stays null until it is
	 * saved.
	 */
	static ServiceCatalog catalog(Long parentCatalogId, String code, String name) {
		ServiceCatalog catalog = new ServiceCatalog();
		catalog.setParentCatalogId(parentCatalogId);
		catalog.setCode(code);
		catalog.setName(name);
		catalog.setDoneDate(new Date());
		return catalog;
	}

	static CatalogServices link(Long serviceCatalogId, Long domainServiceId) {
		CatalogServices link = new CatalogServices();
		link.setServiceCatalogId(serviceCatalogId);
		link.setDomainServiceId(domainServiceId);
		return link;
	}
}
