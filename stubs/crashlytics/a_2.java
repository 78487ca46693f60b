// Stands in for a library's breadcrumb handler type, under its shortened name; nothing calls into it.
package crashlytics;

public interface a_2 {
}
