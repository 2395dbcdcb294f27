/*
 * Declares the class cDateWork, which has no fields or methods.
 */
package evderel.game.shichkomethod.baseClases;

public class cDateWork {
}
