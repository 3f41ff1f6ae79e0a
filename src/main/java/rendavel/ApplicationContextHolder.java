package rendavel;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Holds the one Spring application context that all tables of a run share. It is built from the
 * config locations on first use and kept, with the state of its beans, until the locations are
 * set again.
 */
public class ApplicationContextHolder {
	private static final ApplicationContextHolder applicationContextHolder = new ApplicationContextHolder();

	private String[] configLocation;

	private ApplicationContext applicationContext;

	public static ApplicationContextHolder getApplicationContextHolder() {
		return applicationContextHolder;
	}

	public void setConfigLocation(String[] configLocation) {
		this.configLocation = configLocation;
		// Dropping the context makes the next getApplicationContext build a fresh one, so its
		// beans start without the state left by earlier tables.
		applicationContext = null;
	}

	/**
	 * A plain location is a classpath resource; prefixes such as "file:" work as well.
	 */
	public ApplicationContext getApplicationContext() {
		if (applicationContext == null) {
			// Built lazily, so several location changes before first use create only one context.
			applicationContext = new ClassPathXmlApplicationContext(configLocation);
		}
		return applicationContext;
	}
}
