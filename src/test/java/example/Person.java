/*
 * A bean the example tables fill by setters and read by getters, one of them derived.
 */
package example;

import java.util.Date;

public class Person {
	private String firstName;
	private String lastName;
	private Date birthday;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	/**
	 * Unset parts print as "null": first name Ada alone yields "Ada null".
	 */
	public String getFullName() {
		return firstName + " " + lastName;
	}
}
