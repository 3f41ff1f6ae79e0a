package example;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The bean that the example tables drive.
 */
public class PersonRegistry {
	private List<Person> persons = new ArrayList<Person>();

	public Person register(Person person) {
		persons.add(person);
		return person;
	}

	/**
	 * @return the person registered as the given number, counting from 1
	 */
	public Person find(int number) {
		// Number 1 is the first registered; 0 or a number above the count throws
		// IndexOutOfBoundsException.
		return persons.get(number - 1);
	}

	public String greet(Person person) {
		return "Hello, " + person.getFullName();
	}

	public int countBornBefore(Date date) {
		int count = 0;
		for (Person person : persons) {
			// Persons without a birthday are never counted.
			if (person.getBirthday() != null && person.getBirthday().before(date)) {
				count++;
			}
		}
		return count;
	}

	public int getCount() {
		return persons.size();
	}
}
