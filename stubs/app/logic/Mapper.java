// Stand-in for a library interface merged into MappingHelper, of which the app calls no member.
package app.logic;

public interface Mapper {
}
