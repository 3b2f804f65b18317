/*
 * Declares an empty package-private marker interface with no methods.
 */
package unnamed;

interface Marker {}
