/*
 * Runs a column table against one Spring bean: the first row names the bean, the second row holds
 * the column headers, and each later row is worked through left to right. A header without a
 * trailing "?" stores that cell's text under the header name; a header ending in "?" calls the
 * method or reads the property of that name with the entries stored so far and renders the result
 * into its cell.
 */
package rendavel;

import fit.Parse;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.Assert;

import rendavel.results.Result;

public class SpringColumnFixture extends SpringTableFixture {

	@Override
	public void doRows(Parse rows) {
		createSpringBean(rows.parts);
		createHeaders(rows.more.parts);
		super.doRows(rows.more.more);
	}

	void createHeaders(Parse parts) {
		header = new String[parts.size()];
		for (int i = 0; parts != null; i++) {
			header[i] = parts.text();
			parts = parts.more;
		}
	}

	@Override
	protected void doStaticTable(int rows) {
		for (int row = 0; row < rows; row++) {
			Map<String, String> properties = new HashMap<String, String>();
			for (int column = 0; column < header.length; column++) {
				if (isMethodCallOrPropertyRead(header[column])) {
					Result result = springFitAdapter.handleSingleResultMethodCallOrPropertyRead(
							getMethodOrPropertyName(header[column]), properties);
					// Clearing the map means each query only gets the input columns between it and
					// the previous query in the row.
					properties = new HashMap<String, String>();
					result.render(getCell(row, column));
				} else {
					properties.put(header[column], getText(row, column));
				}
			}
		}
	}

	/**
	 * @return e.g. "fubar" for "fubar?"
	 */
	public static String getMethodOrPropertyName(String header) {
		Assert.isTrue(isMethodCallOrPropertyRead(header));
		return header.substring(0, header.length() - 1);
	}

	public static boolean isMethodCallOrPropertyRead(String header) {
		return header.endsWith("?");
	}

}
