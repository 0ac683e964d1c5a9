/*
 * OSGi bundle activator that keeps the bundle context in a static field for this package's
 * getContext. On start it looks up the Eclipse event broker from the bundle's service context and
 * publishes it as an IEventBroker OSGi service with no properties; stop clears the stored context.
 */
package com.pelladex.excel.main;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class ExcelActivator implements BundleActivator
{
  // The plug-in ID
  public static final String PLUGIN_ID = "com.pelladex.scheduling.data";

  private static BundleContext context;

  static BundleContext getContext() 
  {
    return context;
  }

  /*
   * Registers the Eclipse event broker as an OSGi service.
   */
  public void start(BundleContext bundleContext) throws Exception
  {
    context = bundleContext;
    
    IEclipseContext eclipseCtx = EclipseContextFactory.getServiceContext(context);
    IEventBroker eventBroker = eclipseCtx.get(IEventBroker.class);
    context.registerService(IEventBroker.class, eventBroker, null);
  }

  public void stop(BundleContext bundleContext) throws Exception
  {
    // After stop, getContext returns null until the bundle starts again.
    context = null;
  }
}
