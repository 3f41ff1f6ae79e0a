/*
 * Carries an exception thrown while running a row or column, and renders it on the chosen cell.
 */
package rendavel.results;

import fit.Parse;

import fitnesse.fixtures.TableFixture;

public class ExceptionResult extends Result {
	private Exception exception;

	public ExceptionResult(TableFixture tableFixture, Exception exception) {
		super(tableFixture);
		this.exception = exception;
	}

	@Override
	public void render(Parse cell) {
		tableFixture.exception(cell, exception);
	}
}
