/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.synolix.mbpro.epg;

class EpgPlaceholder {}
