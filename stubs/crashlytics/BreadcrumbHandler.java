// Stands in for a library's breadcrumb handler type; nothing calls into it.
package crashlytics;

public interface BreadcrumbHandler {
}
