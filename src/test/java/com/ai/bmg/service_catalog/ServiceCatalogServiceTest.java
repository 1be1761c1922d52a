/*
 * Integration tests that run the full Spring context and check the command and query services
 * against the database. Before each test, @Sql empties the link table and then the catalog table,
 * so links go before the catalogs they point to. Fields a and b are filled only by
 * linkTwoCatalogs. Under JUnit Jupiter's per-method lifecycle each test gets a fresh instance.
 */
package com.ai.bmg.service_catalog;

import static com.ai.bmg.service_catalog.ServiceCatalogExample.catalog;
import static com.ai.bmg.service_catalog.ServiceCatalogExample.link;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.abc.exception.BusinessObjectNotFoundException;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.service_catalog.service.ServiceCatalogQueryService;
import com.ai.bmg.service_catalog.service.ServiceCatalogService;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

@SpringBootTest
@Sql(statements = {"delete from catalog_services", "delete from service_catalog"})
class ServiceCatalogServiceTest {

	@Autowired
	private ServiceCatalogService service;

	@Autowired
	private ServiceCatalogQueryService query;

	private Long a;

	private Long b;

	// Saves through the command service and returns the generated id.
	private Long save(Long parentCatalogId, String code, String name) throws Exception {
		return service.saveServiceCatalog(catalog(parentCatalogId, code, name)).getServiceCatalogId();
	}

	// Catalogs a and b: domain service 101 linked to both, 102 to a alone.
	private void linkTwoCatalogs() throws Exception {
		a = save(null, "A", "A");
		b = save(null, "B", "B");
		// One link goes in by a single save and two by the batch save, so the later lookups cover
		// both paths.
		service.saveCatalogService(link(a, 101L));
		service.saveBatchCatalogService(List.of(link(a, 102L), link(b, 101L)));
	}

	// Sorting removes any dependence on query order. Identity ids rise in save order, so sorted
	// ids match the order of the saves.
	private static List<Long> ids(List<ServiceCatalog> catalogs) {
		return catalogs.stream().map(ServiceCatalog::getServiceCatalogId).sorted().collect(Collectors.toList());
	}

	private static List<Long> domainServiceIds(List<CatalogServices> links) {
		return links.stream().map(CatalogServices::getDomainServiceId).sorted().collect(Collectors.toList());
	}

	@Test
	void savesCatalogAndReadsItBackById() throws Exception {
		Long id = save(null, "PAY", "Payments");
		assertEquals("PAY", query.findServiceCatalog(id).getCode());
		assertEquals("Payments", query.findByServiceCatalogIdOfServiceCatalog(id).getName());
		// No catalog is saved after id, so id + 1 names nothing, and both lookups return null
		// instead of throwing.
		assertNull(query.findServiceCatalog(id + 1));
		assertNull(query.findByServiceCatalogIdOfServiceCatalog(id + 1));
	}

	@Test
	void findsCatalogByCodeAmongAllTopLevelOrChildren() throws Exception {
		Long top = save(null, "PAY", "Payments");
		Long child = save(top, "CARD", "Card");
		// Lookup by code alone finds a child as well. The two variants below keep only the top
		// level or only the children.
		assertEquals(child, query.findCatalogServiceByCode("CARD").getServiceCatalogId());
		assertEquals(top, query.findByCodeAndParentCatalogIdIsNull("PAY").getServiceCatalogId());
		assertNull(query.findByCodeAndParentCatalogIdIsNull("CARD"));
		assertEquals(child, query.findByCodeAndParentCatalogIdIsNotNull("CARD").getServiceCatalogId());
		assertNull(query.findByCodeAndParentCatalogIdIsNotNull("PAY"));
	}

	@Test
	void listsAllTopLevelAndChildCatalogs() throws Exception {
		Long top = save(null, "PAY", "Payments");
		Long other = save(null, "SHIP", "Shipping");
		ServiceCatalog older = catalog(top, "CARD", "Card");
		older.setDoneDate(new Date(1000));
		Long olderId = service.saveServiceCatalog(older).getServiceCatalogId();
		ServiceCatalog newer = catalog(other, "POST", "Post");
		newer.setDoneDate(new Date(2000));
		Long newerId = service.saveServiceCatalog(newer).getServiceCatalogId();
		// The two fixed dates make the child order certain. The descending order puts newer (2000
		// ms) before older (1000 ms), and the top-level catalogs are left out.
		assertEquals(List.of(top, other, olderId, newerId), ids(query.findServiceCatalog()));
		assertEquals(List.of(top, other), ids(query.findServiceCatalogByParentIdIsNull()));
		assertEquals(List.of(olderId), ids(query.findServiceCatalogByParentId(top)));
		List<ServiceCatalog> children = query.findByParentCatalogIdIsNotNull();
		assertEquals(List.of(newerId, olderId), List.of(children.get(0).getServiceCatalogId(), children.get(1).getServiceCatalogId()));
	}

	@Test
	void fetchesCatalogsByIdList() throws Exception {
		Long first = save(null, "A", "A");
		save(null, "B", "B");
		Long third = save(null, "C", "C");
		assertEquals(List.of(first, third), ids(query.findServiceCatalogsByServiceCatalogIds(List.of(first, third))));
	}

	@Test
	void searchesCatalogsByNameAndCode() throws Exception {
		Long payments = save(null, "PAY", "Payments");
		Long card = save(payments, "CARD", "Card payments");
		Long bank = save(null, "BNK", "Bank");
		// Wildcards are added on both sides. "Card" matches the name "Card payments" and "NK"
		// matches the code BNK, while PAY matches neither.
		assertEquals(List.of(card, bank), ids(query.findServiceCatalogByNameAndCode("Card", "NK")));
		assertEquals(List.of(payments, card), ids(query.findServiceCatalogByNameLike("ment")));
		// findTag passes its pattern unchanged. "Ban" must equal the whole name and finds nothing,
		// while "Ban%" finds Bank.
		assertEquals(List.of(bank), ids(query.findTag("Bank")));
		assertEquals(List.of(), ids(query.findTag("Ban")));
		assertEquals(List.of(bank), ids(query.findTag("Ban%")));
	}

	@Test
	void linksDomainServicesOneAndInBatch() throws Exception {
		linkTwoCatalogs();
		assertEquals(List.of(101L, 102L), domainServiceIds(query.findCatalogServiceByServiceCatalogId(a)));
		assertEquals(List.of(101L), domainServiceIds(query.findCatalogServiceByServiceCatalogId(b)));
	}

	@Test
	void looksUpLinks() throws Exception {
		linkTwoCatalogs();
		// 101 appears twice because both catalogs link it.
		assertEquals(List.of(101L, 101L, 102L), domainServiceIds(query.findCatalogService()));
		assertEquals(List.of(101L, 101L), domainServiceIds(query.findCatalogServiceByDomainServiceId(101L)));
		// 103 has no link and adds nothing.
		assertEquals(List.of(102L), domainServiceIds(query.findCatalogServicesByDomainServiceIds(List.of(102L, 103L))));
		assertEquals(b, query.findCatalogServicesByDomainServiceIdAndServiceCatalogId(101L, b).getServiceCatalogId());
		assertNull(query.findCatalogServicesByDomainServiceIdAndServiceCatalogId(102L, b));
	}

	@Test
	void deletesCatalogWithItsLinks() throws Exception {
		linkTwoCatalogs();
		// Deleting a removes its links to 101 and 102 as well, leaving only b's link to 101.
		service.deleteServiceCatalog(a);
		assertNull(query.findServiceCatalog(a));
		assertEquals(List.of(b), ids(query.findServiceCatalog()));
		assertEquals(List.of(101L), domainServiceIds(query.findCatalogService()));
	}

	@Test
	void removesLinkThroughItsCatalog() throws Exception {
		linkTwoCatalogs();
		Long linkId = query.findCatalogServicesByDomainServiceIdAndServiceCatalogId(101L, a).getCatalogServicesId();
		// Catalog b + 1 does not exist, so the call throws and all three links remain.
		assertThrows(BusinessObjectNotFoundException.class, () -> service.deleteCatalogServices(b + 1, linkId));
		assertEquals(List.of(101L, 101L, 102L), domainServiceIds(query.findCatalogService()));
		// With the right catalog only that link goes. The link from b to 101 keeps its own row.
		service.deleteCatalogServices(a, linkId);
		assertEquals(List.of(102L), domainServiceIds(query.findCatalogServiceByServiceCatalogId(a)));
		assertEquals(List.of(101L, 102L), domainServiceIds(query.findCatalogService()));
	}

	@Test
	void deletesLinksOfDomainServiceAndCatalogPair() throws Exception {
		linkTwoCatalogs();
		// Deletes only the rows for the pair 101 and a. The link from b to 101 is kept.
		service.deleteCatalogServicesByDomainServiceIdAndServiceCatalogId(101L, a);
		assertEquals(List.of(102L), domainServiceIds(query.findCatalogServiceByServiceCatalogId(a)));
		assertEquals(List.of(101L), domainServiceIds(query.findCatalogServiceByServiceCatalogId(b)));
	}
}
