/*
 * Domain-name record; both constructors only pass the name to DomainRecord, and the int argument
 * is ignored.
 */
package net.zalrorix;

import domain.DomainName;

public class CnameRecord extends DomainRecord {
    public CnameRecord(DomainName domainName, int marker) {
        super(domainName);
    }

    public CnameRecord(DomainName domainName) {
        super(domainName);
    }
}
