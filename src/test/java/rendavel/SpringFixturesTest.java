/*
 * Drives the Spring fixtures end to end: each test builds HTML tables, runs them in one Fit pass,
 * then checks the page's right, wrong and exception counts and the marks on single cells. Table 0
 * is the config table in every test, so the fixture under test is table 1.
 */
package rendavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fit.Fixture;
import fit.Parse;

import org.junit.Test;

/**
 * Runs Fit tables as FitNesse's Fit server does, on the beans of example.xml.
 */
public class SpringFixturesTest {
	/**
	 * Every test runs this table first, and a config table replaces the shared context, so each
	 * test starts with an empty registry.
	 */
	private static final String CONFIG = table("rendavel.SpringConfig", "example.xml");

	/**
	 * JUnit makes a new instance per test, so these counts start at zero each time.
	 */
	private Fixture fixture = new Fixture();

	@Test
	public void configTableNamesTheContextAndASecondOneReplacesIt() throws Exception {
		run(CONFIG,
				table("rendavel.SpringActionFixture", "registry", "enter|firstName|Ada", "press|register", "check|count|1"),
				table("rendavel.SpringConfig", "file:src/test/resources/example.xml"),
				table("rendavel.SpringActionFixture", "registry", "check|count|0"));
		// Press rows count as right too: one press plus two checks make 3, the second check seeing
		// a fresh registry.
		assertCounts(3, 0, 0);
	}

	@Test
	public void actionTableEntersPressesAndChecks() throws Exception {
		Parse tables = run(CONFIG, table("rendavel.SpringActionFixture", "registry",
				"enter|firstName|Ada", "enter|lastName|Lovelace", "press|register", "check|fullName|Ada Lovelace",
				"enter|firstName|Charles", "enter|lastName|Babbage", "press|register", "check|count|2",
				"enter|number|1", "press|find", "check|fullName|Ada Lovelace",
				"enter|firstName|Grace", "enter|lastName|Hopper", "check|greet|Hello, Grace Hopper"));
		// Four checks plus three presses give 7.
		assertCounts(7, 0, 0);
		assertMarked("pass", tables.at(1, 4, 1));
		assertMarked("pass", tables.at(1, 5, 2));
	}

	@Test
	public void columnTableTakesInputColumnsAndChecksQuestionMarkColumns() throws Exception {
		Parse tables = run(CONFIG, table("rendavel.SpringColumnFixture", "registry", "firstName|lastName|greet?|count?",
				"Ada|Lovelace|Hello, Ada Lovelace|0", "Alan|Turing|Hello, Alan Turing|0"));
		// Two rows with two question-mark columns each give 4; the input columns add nothing.
		assertCounts(4, 0, 0);
		assertMarked("pass", tables.at(1, 4, 2));
	}

	@Test
	public void propertyEditorRegistrarConvertsEnteredTextAndPropertyReads() throws Exception {
		run(CONFIG, table("rendavel.SpringActionFixture", "registry",
				"enter|firstName|Ada", "enter|birthday|10.12.1815", "press|register", "check|birthday|10.12.1815",
				"enter|date|01.01.1800", "check|countBornBefore|0"));
		assertCounts(3, 0, 0);
	}

	@Test
	public void errorsAreMarkedOnTheirCells() throws Exception {
		Parse tables = run(CONFIG, table("rendavel.SpringActionFixture", "registry",
				"press|unknown", "check|unknown|x", "enter|number|5", "press|find", "check|count|7"));
		// Pressing or checking unknown members fails, finding person 5 in an empty registry
		// throws, and the count check reads 0, not 7.
		assertCounts(0, 3, 1);
		assertMarked("fail", tables.at(1, 2, 1));
		assertMarked("fail", tables.at(1, 3, 2));
		assertMarked("error", tables.at(1, 5, 1));
		assertMarked("fail", tables.at(1, 6, 2));
	}

	private Parse run(String... tables) throws Exception {
		Parse parse = new Parse(String.join("", tables));
		fixture.doTables(parse);
		return parse;
	}

	/**
	 * Each argument is a row and "|" splits its cells, so "check|count|1" becomes three cells; a
	 * lone class name makes the fixture row.
	 */
	private static String table(String... rows) {
		StringBuilder html = new StringBuilder("<table>");
		for (String row : rows) {
			html.append("<tr><td>").append(row.replace("|", "</td><td>")).append("</td></tr>");
		}
		return html.append("</table>").toString();
	}

	private void assertCounts(int right, int wrong, int exceptions) {
		assertEquals(right, fixture.counts.right);
		assertEquals(wrong, fixture.counts.wrong);
		assertEquals(exceptions, fixture.counts.exceptions);
	}

	private static void assertMarked(String mark, Parse cell) {
		// Fit records a mark as a class attribute on the cell's td tag.
		assertTrue(cell.tag, cell.tag.contains("class=\"" + mark + "\""));
	}
}
