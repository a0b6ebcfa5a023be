// Stand-in for a library marker interface the player fragment declares; no member is called.
package marker;

public interface LibraryMarker {
}
