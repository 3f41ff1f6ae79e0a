/*
 * Binds one bean to a table fixture and turns table text into method calls and property reads,
 * returning Result objects that the fixtures render into cells. Text is turned into arguments
 * through a FitBeanWrapperImpl on which every PropertyEditorRegistrar bean of the application
 * context has registered its editors. The return value of a complex method call is kept so that
 * later reads of names the bean itself lacks can use that value's properties instead. Failures
 * inside the call handlers come back as ExceptionResult or WrongResult instead of being thrown.
 */
package rendavel;

import fitnesse.fixtures.TableFixture;

import java.beans.PropertyEditor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyEditorRegistrar;

import rendavel.results.ExceptionResult;
import rendavel.results.Result;
import rendavel.results.RightResult;
import rendavel.results.TextResult;
import rendavel.results.WrongResult;

/*
 * This helper class is responsible for setting properties of beans and calling methods, reading directly or indirectly via the result.
 * The original PropertyEditors are replaced by the PropertyEditorRegistrars, see FitBeanWrapperImpl for details.
 */
public class SpringFitAdapter {
	private Object springBean;
	private FitBeanWrapperImpl springBeanWrapper;
	private TableFixture tableFixture;
	/**
	 * Set by every invocation in handleComplexResultMethodCall, even to null, and read only by
	 * handlePropertyRead as a fallback.
	 */
	private Object lastresult;
	private Collection<PropertyEditorRegistrar> propertyEditorRegistrar;

	public SpringFitAdapter(String beanName, TableFixture tableFixture) {
		this(ApplicationContextHolder.getApplicationContextHolder().getApplicationContext().getBean(beanName),
				tableFixture);
	}

	public SpringFitAdapter(Object bean, TableFixture tableFixture) {
		springBean = bean;
		springBeanWrapper = createBeanWrapper(springBean);
		this.tableFixture = tableFixture;
	}

	private FitBeanWrapperImpl createBeanWrapper(Object bean) {
		FitBeanWrapperImpl result = new FitBeanWrapperImpl(bean);
		// The registrar beans are fetched again on every call, so wrappers built for parameters
		// and for lastresult get the same custom editors as the bean's own wrapper.
		propertyEditorRegistrar = ApplicationContextHolder.getApplicationContextHolder().getApplicationContext()
				.getBeansOfType(PropertyEditorRegistrar.class).values();
		if (propertyEditorRegistrar != null) {
			for (PropertyEditorRegistrar elem : propertyEditorRegistrar) {
				elem.registerCustomEditors(result);
			}
		}
		return result;
	}

	public Result handleSingleResultMethodCallOrPropertyRead(String methodOrPropertyName, Map<String, String> properties) {
		// A declared method of that name wins over a property of the same name; among overloads,
		// the one with the fewest parameters is chosen.
		Method method = BeanUtils.findDeclaredMethodWithMinimalParameters(springBean.getClass(),
				methodOrPropertyName);
		if (method == null) {
			return handlePropertyRead(methodOrPropertyName);
		} else {
			return handleMethodCall(properties, method);
		}
	}

	public Result handleComplexResultMethodCall(String methodOrPropertyName, Map<String, String> properties) {
		try {
			Method method = BeanUtils.findDeclaredMethodWithMinimalParameters(springBean.getClass(),
					methodOrPropertyName);
			if (method == null) {
				return new WrongResult(tableFixture, "No method with this name : " + methodOrPropertyName);
			} else {
				Object[] parameter = convertPropertiesToParameters(method, properties);
				// For a method without parameters the array is null, which invoke accepts as no
				// arguments.
				lastresult = method.invoke(springBean, parameter);
				return new RightResult(tableFixture);
			}
		} catch (Exception ex) {
			return new ExceptionResult(tableFixture, ex);
		}
	}

	private Result handleMethodCall(Map properties, Method method) {
		try {
			Object[] parameter = convertPropertiesToParameters(method, properties);
			Object result = method.invoke(springBean, parameter);
			if (result != null) {
				return new TextResult(tableFixture, result.toString());
			} else {
				return new TextResult(tableFixture, null);
			}

		} catch (Exception ex) {
			return new ExceptionResult(tableFixture, ex);
		}
	}

	private Object[] convertPropertiesToParameters(Method method, Map<String, String> properties) throws Exception {
		Object[] parameter = null;
		int parameterCount = method.getParameterTypes().length;
		if (parameterCount > 0) {
			parameter = new Object[parameterCount];
			for (int i = 0; i < parameterCount; i++) {
				// single parameter
				if (properties.size() == 1) {
					if (method.getParameterTypes()[i] == String.class) {
						parameter[i] = properties.values().iterator().next();
					} else {
						PropertyEditor propertyEditor = springBeanWrapper.findPropertyEditor(method.getParameterTypes()[i]);
						if (propertyEditor != null) {
							try {
								propertyEditor.setAsText(properties.values().iterator().next());
								parameter[i] = propertyEditor.getValue();
							} catch (IllegalArgumentException ex) {
								// text not convertible, the parameter is built
								// as a bean below
							}
						}
					}
				}
				// complex parameter
				if (parameter[i] == null) {
					// Needs an accessible no-argument constructor; a failure here propagates to
					// the caller, which reports it as an ExceptionResult. With several parameters,
					// each one is built from the same entries.
					parameter[i] = method.getParameterTypes()[i].newInstance();
					BeanWrapper parameterBeanWrapper = createBeanWrapper(parameter[i]);
					for (Iterator propertyNames = properties.keySet().iterator(); propertyNames.hasNext();) {
						String currentPropertyName =  (String) propertyNames.next();
						// Entries that are not writable properties of the parameter type are
						// skipped without any error.
						if (parameterBeanWrapper.isWritableProperty(currentPropertyName)) {
							parameterBeanWrapper.setPropertyValue(currentPropertyName,
									properties.get(currentPropertyName));
						}
					}
				}
			}
		}
		return parameter;
	}

	private Result handlePropertyRead(String propertyName) {
		if (springBeanWrapper.isReadableProperty(propertyName)) {
			return new TextResult(tableFixture, springBeanWrapper.getPropertyValueAsString(propertyName));
		} else if (lastresult != null) {
			FitBeanWrapperImpl lastresultWrapper = createBeanWrapper(lastresult);
			if (lastresultWrapper.isReadableProperty(propertyName)) {
				return new TextResult(tableFixture, lastresultWrapper.getPropertyValueAsString(propertyName));
			}
		}
		return new WrongResult(tableFixture, "Neither property or method with this name exists : "
				+ propertyName);
	}
}
