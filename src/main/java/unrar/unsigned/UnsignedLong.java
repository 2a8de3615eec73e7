/*
 * Declares a public class with no fields, constructors or methods.
 */
package unrar.unsigned;

public class UnsignedLong {
}
