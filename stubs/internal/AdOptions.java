// Stands in for a library's ad options type; nothing reads it, so it is empty.
package internal;

public final class AdOptions {
}
