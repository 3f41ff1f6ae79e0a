package rendavel;

import fit.Parse;

import java.util.HashMap;
import java.util.Map;

import rendavel.results.Result;

/**
 * A SpringActionFixture is a SpringTableFixture with the possibility to
 * <UL>
 * <LI>Setting properties </I>
 * <LI>Performing method calls </I>
 * <LI>Reading properties and simple method results </I>
 * </UL>
 */
public class SpringActionFixture extends SpringTableFixture {

	/**
	 * The first row names the Spring bean; the remaining rows are handed to the table processing.
	 */
	@Override
	public void doRows(Parse rows) {
		createSpringBean(rows.parts);
		super.doRows(rows.more);
	}

	@Override
	protected void doStaticTable(int rows) {
		Map<String, String> properties = new HashMap<String, String>();
		for (int row = 0; row < rows; row++) {
			// Entered values accumulate until the next press or check row, which passes them as
			// arguments and then starts a fresh set.
			if (getText(row, 0).equalsIgnoreCase("enter")) {
				properties.put(getText(row, 1), getText(row, 2));
			}
			if (getText(row, 0).equalsIgnoreCase("press")) {
				Result result = springFitAdapter.handleComplexResultMethodCall(getText(row, 1), properties);
				// Press renders into the method-name cell, while check renders into the third
				// column.
				result.render(getCell(row, 1));
				properties = new HashMap<String, String>();
			}
			if (getText(row, 0).equalsIgnoreCase("check")) {
				Result result = springFitAdapter.handleSingleResultMethodCallOrPropertyRead(getText(row, 1),
						properties);
				result.render(getCell(row, 2));
				properties = new HashMap<String, String>();
			}
		}
	}

}
