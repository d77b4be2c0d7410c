/*
 * Pairs a sample of any type with a count.
 */
package dev.quanedor.pickup;

record CountedStack<T>(T sample, int count) {
}
