// Stands in for a library's breadcrumb source, under its shortened name: it is handed a handler.
package crashlytics;

public interface b_2 {
    void a(a_2 breadcrumbHandler);
}
