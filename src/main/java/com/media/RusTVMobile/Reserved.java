/*
 * Empty final class that declares no fields or methods.
 */
package com.media.RusTVMobile;

public final class Reserved
{
}
