/*
 * Declares an empty package-private class with no members.
 */
package obtalio;

class AdReservedSlot {}
