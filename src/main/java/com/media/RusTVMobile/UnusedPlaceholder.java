/*
 * Declares an empty class with no fields or methods.
 */
package com.media.RusTVMobile;

class UnusedPlaceholder
  {
  }
