/*
 * Static helpers that copy the ixladex structs into the app's bean classes, plus a time check used
 * for throttling. Each single-item converter returns null for null input. It copies most string
 * fields only when they are non-null and non-empty, so blank text leaves the bean's own default.
 * Numeric fields are always copied. The list converters return null, not an empty list, for null
 * or empty input, and they drop elements that convert to null.
 */
package com.tencent.ixladex.radio.util;

import com.tencent.ixladex.radio.bean.CategoryBean;
import com.tencent.ixladex.radio.bean.ChannelBean;
import com.tencent.ixladex.radio.bean.ProgramBean;

import java.util.ArrayList;
import java.util.List;

import ixladex.sct_category_t;
import ixladex.sct_channel_t;
import ixladex.sct_program_info_t;

public class RadioBroadcastingUtil {

	/**
	 * Returns true when fewer than 500 ms have passed since lastTime. For example, 200 ms ago
	 * gives true and 600 ms ago gives false. A lastTime in the future also gives true, because the
	 * difference is negative.
	 */
	public static boolean isForbidden(long lastTime) {
		if (System.currentTimeMillis() - lastTime < 500) {
			return true;
		}
		return false;
	}

	public static ChannelBean convertChannel(sct_channel_t channelSrc) {
		ChannelBean channel = null;
		if (channelSrc == null) {
			return channel;
		}
		channel = new ChannelBean();
		channel.setChannelId(channelSrc.getChannelId());
		channel.setCategoryId(channelSrc.getCategoryId());
		// An empty or null name is skipped rather than stored, so the new bean keeps whatever it
		// starts with.
		if (channelSrc.getName() != null && !"".equals(channelSrc.getName())) {
			channel.setChannelName(channelSrc.getName());
		}
		if (channelSrc.getAuthor() != null && !"".equals(channelSrc.getAuthor())) {
			channel.setAuthor(channelSrc.getAuthor());
		}
		if (channelSrc.getAnchor() != null && !"".equals(channelSrc.getAnchor())) {
			// The source's anchor field is stored as the bean's broadcast value.
			channel.setBroadcast(channelSrc.getAnchor());
		}
		if (channelSrc.getDescription() != null && !"".equals(channelSrc.getDescription())) {
			channel.setChannelDesc(channelSrc.getDescription());
		}
		if (channelSrc.getPicUrlH() != null && !"".equals(channelSrc.getPicUrlH())) {
			channel.setChannelImageHorizontalUrl(channelSrc.getPicUrlH());
		}
		if (channelSrc.getPicUrlV() != null && !"".equals(channelSrc.getPicUrlV())) {
			channel.setChannelImageVerticalUrl(channelSrc.getPicUrlV());
		}
		// Numeric and time fields are copied unconditionally, including zeros.
		channel.setProgramNum(channelSrc.getNum());
		channel.setOnShelveTime(channelSrc.getOnShelveTime());
		channel.setStatus(channelSrc.getStatus());
		if (channelSrc.getSource() != null && !"".equals(channelSrc.getSource())) {
			channel.setSource(channelSrc.getSource());
		}
		channel.setLatestUpdateTime(channelSrc.getLatestUpdateTime());
		if (channelSrc.getSlogan() != null && !"".equals(channelSrc.getSlogan())) {
			channel.setSlogan(channelSrc.getSlogan());
		}
		if (channelSrc.getFrostedGlassBg() != null && !"".equals(channelSrc.getFrostedGlassBg())) {
			channel.setFrostedGlassBg(channelSrc.getFrostedGlassBg());
		}
		return channel;
	}

	public static List<ChannelBean> convertChannelList(List<sct_channel_t> channelSrcList) {
		List<ChannelBean> channelList = null;
		// Callers must null-check the result, because an empty input gives null, not an empty
		// list.
		if (channelSrcList != null && channelSrcList.size() > 0) {
			channelList = new ArrayList<ChannelBean>();
			// Output order follows input order, but null elements are dropped, so the result can
			// be shorter than the source.
			for (int i = 0; i < channelSrcList.size(); i++) {
				ChannelBean channel = RadioBroadcastingUtil.convertChannel(channelSrcList.get(i));
				if (channel != null) {
					channelList.add(channel);
				}
			}
		}
		return channelList;
	}

	public static ProgramBean convertProgram(sct_program_info_t programSrc) {
		ProgramBean program = null;
		if (programSrc == null) {
			return program;
		}
		program = new ProgramBean();
		program.setProgramId(programSrc.getProgramId());
		program.setChannelId(programSrc.getChannelId());
		if (programSrc.getName() != null && !"".equals(programSrc.getName())) {
			program.setProgramName(programSrc.getName());
		}
		program.setOnShelveTime(programSrc.getOnShelveTime());
		program.setmNumber(programSrc.getIndex());
		// Resource id, download address, size and duration are filled only when a resource is
		// present; otherwise they keep the bean's defaults.
		if (programSrc.getResource() != null) {
			program.setResouceId(programSrc.getResource().getResouceId());
			// Unlike the other strings, the URL is copied even when it is empty; only null is
			// skipped.
			if (programSrc.getResource().getUrl() != null) {
				program.setDownAddr(programSrc.getResource().getUrl());
			}
			program.setProgramSize(programSrc.getResource().getSize());
			program.setProgramDuration(programSrc.getResource().getDuration());
		}
		return program;
	}

	public static List<ProgramBean> convertProgramList(List<sct_program_info_t> programSrcList) {
		List<ProgramBean> programList = null;
		// Same contract as convertChannelList: null for null or empty input, and null elements are
		// skipped.
		if (programSrcList != null && programSrcList.size() > 0) {
			programList = new ArrayList<ProgramBean>();
			for (int i = 0; i < programSrcList.size(); i++) {
				ProgramBean program = RadioBroadcastingUtil.convertProgram(programSrcList.get(i));
				if (program != null) {
					programList.add(program);
				}
			}
		}
		return programList;
	}

	public static CategoryBean convertCategory(sct_category_t categorySrc) {
		CategoryBean category = null;
		if (categorySrc == null) {
			return category;
		}
		category = new CategoryBean();
		category.setCategoryId(categorySrc.getCategoryId());
		// Category name and picture URL follow the same non-empty rule as the channel fields.
		if (categorySrc.getName() != null && !"".equals(categorySrc.getName())) {
			category.setCategoryName(categorySrc.getName());
		}
		if (categorySrc.getPicUrl() != null && !"".equals(categorySrc.getPicUrl())) {
			category.setPicUrl(categorySrc.getPicUrl());
		}
		category.setLatestUpdateTime(categorySrc.getLatestUpdateTime());
		category.setSortId(categorySrc.getSortId());
		return category;
	}
}
