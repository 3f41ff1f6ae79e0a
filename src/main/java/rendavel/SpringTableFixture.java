package rendavel;

import fit.Parse;

import fitnesse.fixtures.TableFixture;

/**
 * Base class for the Spring Fixtures that work on a single Spring bean.
 */
public abstract class SpringTableFixture extends TableFixture {
	protected String[] header;

	protected SpringFitAdapter springFitAdapter;

	/**
	 * The first cell of the given row is the bean name, looked up in the current application
	 * context.
	 */
	protected void createSpringBean(Parse parts) {
		String beanName = parts.text();
		springFitAdapter = new SpringFitAdapter(beanName, this);
	}
}
