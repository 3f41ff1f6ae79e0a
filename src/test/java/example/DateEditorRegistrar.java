/*
 * Registers a date editor so Spring turns table text such as 10.12.1815 into a Date.
 */
package example;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.PropertyEditorRegistrar;
import org.springframework.beans.PropertyEditorRegistry;
import org.springframework.beans.propertyeditors.CustomDateEditor;

/**
 * Dates are written as day.month.year in the tables.
 */
public class DateEditorRegistrar implements PropertyEditorRegistrar {

	public void registerCustomEditors(PropertyEditorRegistry registry) {
		// Passing true lets an empty cell become a null date instead of a parse error.
		registry.registerCustomEditor(Date.class, new CustomDateEditor(new SimpleDateFormat("dd.MM.yyyy"), true));
	}
}
