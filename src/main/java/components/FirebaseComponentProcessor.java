/*
 * Wraps each named component's factory so its instances are created inside a Firebase trace
 * section named after it; unnamed components pass through, in registrar order.
 */
package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class FirebaseComponentProcessor implements ComponentRegistrarProcessor
{
	@Override
	public List processRegistrar( ComponentRegistrar registrar)
	{
		List list = new ArrayList();
		for( Component component : registrar.getComponents())
		{
			String componentName = component.getName();
			if( componentName != null)
			{
				// Needed because component is reassigned and lambdas capture only effectively
				// final variables.
				Component originalComponent = component;
				// Named components create their instances inside a trace section
				component = component.withFactory( container ->
				{
					try
					{
						FirebaseTrace.pushTrace( componentName);
						return originalComponent.getFactory().create( container);
					}
					finally
					{
						// In finally so the trace stack stays balanced when the factory throws.
						FirebaseTrace.popTrace();
					}
				});
			}
			list.add( component);
		}
		return list;
	}
}
