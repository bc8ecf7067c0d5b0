/*
 * Keeps units in an in-memory map keyed by a counter-assigned id and serves create, read, update,
 * delete and paged queries over it. Each method is synchronized on the service, so the map and the
 * counter change under one lock.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsUnitDomain;
import cn.com.qj.bff.domain.rs.RsUnitReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class RsUnitService {
	private final Map<Integer, RsUnitReDomain> units = new LinkedHashMap<>();
	private int unitIdSeq;

	public synchronized HtmlJsonReBean saveUnit(RsUnitDomain rsUnitDomain) {
		RsUnitReDomain rsUnitReDomain = new RsUnitReDomain();
		// Copies same-named properties, tenant and member codes included, after which the id and
		// state are overwritten.
		BeanUtils.copyProperties(rsUnitDomain, rsUnitReDomain);
		// Pre-increment makes the first id 1, and ids are never reused.
		rsUnitReDomain.setUnitId(++unitIdSeq);
		rsUnitReDomain.setDataState(0);
		units.put(unitIdSeq, rsUnitReDomain);
		return new HtmlJsonReBean(rsUnitReDomain);
	}

	public synchronized RsUnitReDomain getUnit(Integer unitId) {
		return units.get(unitId);
	}

	public synchronized HtmlJsonReBean updateUnit(RsUnitDomain rsUnitDomain) {
		RsUnitReDomain rsUnitReDomain = units.get(rsUnitDomain.getUnitId());
		if (null == rsUnitReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "unit not found");
		}
		rsUnitReDomain.setUnitName(rsUnitDomain.getUnitName());
		return new HtmlJsonReBean(rsUnitReDomain);
	}

	public synchronized HtmlJsonReBean deleteUnit(Integer unitId) {
		// remove returns null for a missing id, which still yields a success bean with null data.
		return new HtmlJsonReBean(units.remove(unitId));
	}

	public synchronized HtmlJsonReBean updateUnitState(Integer unitId, Integer dataState, Integer oldDataState, Integer tenantId) {
		RsUnitReDomain rsUnitReDomain = units.get(unitId);
		if (null == rsUnitReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "unit not found");
		}
		// This is a compare-and-set: with a stored state of 0, new state 1 with old 0 succeeds,
		// and then new state 2 with old 0 fails.
		if (!Objects.equals(oldDataState, rsUnitReDomain.getDataState())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "dataState is not " + oldDataState);
		}
		rsUnitReDomain.setDataState(dataState);
		return new HtmlJsonReBean(rsUnitReDomain);
	}

	public synchronized SupQueryResult<RsUnitReDomain> queryUnitPage(Map<String, Object> paramMap) {
		Object memberCode = paramMap.get("memberCode");
		String unitName = (String) paramMap.get("unitName");
		// Only a Boolean TRUE enables substring matching, and a String value gives exact matching.
		boolean fuzzy = Boolean.TRUE.equals(paramMap.get("fuzzy"));
		List<RsUnitReDomain> list = units.values().stream()
				.filter(unit -> Objects.equals(paramMap.get("tenantCode"), unit.getTenantCode()))
				.filter(unit -> Objects.equals(memberCode, unit.getMemberCode()))
				.filter(unit -> null == unitName || (fuzzy ? String.valueOf(unit.getUnitName()).contains(unitName) : unitName.equals(unit.getUnitName())))
				.collect(Collectors.toList());
		// Reversal lists the newest units first; otherwise they come in creation order.
		if (Boolean.TRUE.equals(paramMap.get("order"))) {
			Collections.reverse(list);
		}
		// rows defaults to all matches and page defaults to 1, and a non-numeric value throws
		// NumberFormatException.
		int rows = Integer.parseInt(String.valueOf(paramMap.getOrDefault("rows", list.size())));
		int page = Integer.parseInt(String.valueOf(paramMap.getOrDefault("page", 1)));
		SupQueryResult<RsUnitReDomain> supQueryResult = new SupQueryResult<>();
		// Both bounds are clamped to the size, so a page past the end is empty; for example, 3
		// matches with page 2 and rows 2 give subList(2, 3).
		supQueryResult.setList(list.subList(Math.min(list.size(), (page - 1) * rows), Math.min(list.size(), page * rows)));
		supQueryResult.setTotal(list.size());
		return supQueryResult;
	}
}
