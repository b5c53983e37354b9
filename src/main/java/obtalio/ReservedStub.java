package obtalio;

/**
 * Declares no members. It is a type with no state or behavior.
 */
public class ReservedStub {
}
