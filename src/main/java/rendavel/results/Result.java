package rendavel.results;

import fit.Parse;

import fitnesse.fixtures.TableFixture;

/**
 * The outcome of one row or column, marked on a cell of the table fixture, which also keeps the
 * page's counts.
 */
public abstract class Result {
	protected TableFixture tableFixture;

	public Result(TableFixture tableFixture) {
		this.tableFixture = tableFixture;
	}

	/**
	 * Marking goes through the table fixture, so each render adds to the page's counts again.
	 */
	public abstract void render(Parse cell);
}
