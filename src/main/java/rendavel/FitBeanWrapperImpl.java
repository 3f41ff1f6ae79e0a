package rendavel;

import java.beans.PropertyEditor;

import org.springframework.beans.BeanWrapperImpl;

/**
 * Bean wrapper that prefers the registered custom editors when converting
 * property values to text and when looking up editors for a type. For using
 * this class instead of the standard implementation, just register your
 * property editors not as a regular PropertyEditor Bean, but as an
 * implementation of PropertyEditorRegistrar.
 */
public class FitBeanWrapperImpl extends BeanWrapperImpl {
	
	public FitBeanWrapperImpl() {
		super();
	}

	public FitBeanWrapperImpl(boolean registerDefaultEditors) {
		super(registerDefaultEditors);
	}

	public FitBeanWrapperImpl(Class clazz) {
		super(clazz);
	}

	public FitBeanWrapperImpl(Object object, String nestedPath, Object rootObject) {
		super(object, nestedPath, rootObject);
	}

	public FitBeanWrapperImpl(Object object) {
		super(object);
	}

	/**
	 * Returns null for a null property value. The editor is looked up by the runtime class of the
	 * value, not the declared property type, so a registered editor for a subclass wins; otherwise
	 * toString() is used.
	 */
	public String getPropertyValueAsString(String propertyName) {
		Object value = getPropertyValue(propertyName);
		if (value == null) {
			return null;
		}
		PropertyEditor propertyEditor = findCustomEditor(value.getClass(), propertyName);
		if (propertyEditor != null) {
			propertyEditor.setValue(value);
			return propertyEditor.getAsText();
		}
		return value.toString();
	}
	
    /**
     * A custom editor for bean X takes preference over the default PropertyEditors of the type of X.
     * See also getPropertyValueAsString() in this class.
     */
    public PropertyEditor findPropertyEditor(@SuppressWarnings("unchecked") Class requiredType) {
        // A registered custom editor wins over Spring's default editor for the same type; null is
        // returned when neither exists.
        if (findCustomEditor(requiredType, null) != null) {
            return findCustomEditor(requiredType, null);
        }
        return getDefaultEditor(requiredType);
    }	

}
