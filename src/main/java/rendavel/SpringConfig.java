package rendavel;

import fitnesse.fixtures.TableFixture;

/**
 * Specifies the spring config locations: each row of the table holds the
 * path to a Spring-Config in its first column.
 */
public class SpringConfig extends TableFixture {
	/**
	 * Each row contributes one location, in table order, and replaces any previously set
	 * locations.
	 */
	@Override
	protected void doStaticTable(int rows) {
		String[] configLocation = new String[rows];
		for (int i = 0; i < rows; i++) {
			configLocation[i] = getText(i, 0);
		}
		ApplicationContextHolder.getApplicationContextHolder().setConfigLocation(configLocation);
	}

}
