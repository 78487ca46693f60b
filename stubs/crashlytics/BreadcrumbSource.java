// Stands in for a library's breadcrumb source: it is handed a handler.
package crashlytics;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
