package rendavel.results;

import fit.Fixture;
import fit.Parse;

import fitnesse.fixtures.TableFixture;

/**
 * Marks the cell wrong and shows the message in it.
 */
public class WrongResult extends Result {
	private String message;

	public WrongResult(TableFixture tableFixture, String message) {
		super(tableFixture);
		this.message = message;
	}

	@Override
	public void render(Parse cell) {
		tableFixture.wrong(cell);
		// The message is escaped so any markup in it shows as plain text.
		cell.addToBody(Fixture.label(Fixture.escape(message)));
	}
}
