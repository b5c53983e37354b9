/*
 * An empty package-private class with no members.
 */
package obtalio;

class PlaceholderStub {
}
