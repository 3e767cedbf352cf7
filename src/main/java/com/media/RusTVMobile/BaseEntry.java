/*
 * Base entry holding a SelectionStore and an int value; its type defaults to undef.
 */
package com.media.RusTVMobile;

public abstract class BaseEntry
{
    final SelectionStore source;
    
    private int value;
    
    public BaseEntry(SelectionStore s, int v)
    {
        source = s;
        value = v;
    }
    
    /**
     * Subclasses can override this to report a real type.
     */
    ChannelType getType()
    {
        return ChannelType.undef;
    }
    
    public int getValue()
    {
        return value;
    }
}
