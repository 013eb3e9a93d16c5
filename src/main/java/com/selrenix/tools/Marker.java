package com.selrenix.tools;

/*
A marker interface with no methods.
*/
public interface Marker
{
}
