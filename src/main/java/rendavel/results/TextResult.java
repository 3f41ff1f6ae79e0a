package rendavel.results;

import fit.Parse;

import fitnesse.fixtures.TableFixture;

/**
 * Compares the text of the cell with the actual text; a null actual text reads as "null".
 */
public class TextResult extends Result {
	private String actual;

	public TextResult(TableFixture tableFixture, String actual) {
		super(tableFixture);
		// String.valueOf turns a null actual into "null", so render never compares with null.
		this.actual = String.valueOf(actual);
	}

	@Override
	public void render(Parse cell) {
		if (cell.text().equals(actual)) {
			tableFixture.right(cell);
		} else {
			tableFixture.wrong(cell, actual);
		}
	}
}
