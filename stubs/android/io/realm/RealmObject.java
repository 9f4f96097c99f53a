/*
 * Stand-in for Realm's RealmObject (io.realm), which no registry serves: the base of the classes
 * that the in-memory Realm stand-in stores.
 */
package io.realm;

public abstract class RealmObject {
}
