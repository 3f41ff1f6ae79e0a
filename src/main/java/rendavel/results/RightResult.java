/*
 * Marks a cell as passed, which also adds one to the page's right count.
 */
package rendavel.results;

import fit.Parse;

import fitnesse.fixtures.TableFixture;

public class RightResult extends Result {

	public RightResult(TableFixture tableFixture) {
		super(tableFixture);
	}

	@Override
	public void render(Parse cell) {
		tableFixture.right(cell);
	}
}
