/*
 * The stored and returned form of a unit, with no fields beyond RsUnitDomain.
 */
package cn.com.qj.bff.domain.rs;

public class RsUnitReDomain extends RsUnitDomain {
}
