// Stand-in for the host program's JDBC adaptor framework.
package com.ibm.norbevia.jdbc.adaptor;

public abstract class AbstractPropertyLoader
{
}
