/*
 * Shows a step-by-step guide for one function, chosen by the type and name passed to start.
 * initViews reads both extras, titles the toolbar, sets up the list and asks buildGuideNodes for
 * content. That method dispatches on type to the three-step, four-step, app locker or whitelist
 * builder. Each builder returns a header node carrying functionName and a description, followed by
 * one or more section nodes whose children pair an image resource with a step text. The builders
 * read functionName, so the extras must be loaded before any node is built.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pririvo.R;
import com.pririvo.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FunctionGuideDetailActivity extends BaseActivity {

    /**
     * Guide type from the intent, defaulting to 0 when the extra is absent. It must match a case
     * in buildGuideNodes for anything to be shown.
     */
    private int type;
    /**
     * Shown both as the toolbar title and as the header node's title. It is null when the extra is
     * absent.
     */
    private String functionName;
    private RecyclerView recyclerView;
    private FunctionGuideAdapter adapter;

    private TextView toolbarTitle;

    /**
     * Types 1 and 2 get four steps; types 3, 4, 5 and 8 get three steps; type 6 gets the whitelist
     * guide and type 7 the app locker guide. For example, type 3 yields a header plus one section
     * of three battery steps.
     */
    private List<BaseNode> buildGuideNodes(int type) {
        // Any type without a case, including the default 0, leaves this null rather than empty,
        // and initViews tests for that.
        List<BaseNode> nodes = null;
        switch (type) {
            case 1:
                nodes = buildFourStepGuide(getString(R.string.function_clean_up_des), getString(R.string.clean_function_step1),
                        getString(R.string.clean_function_step2), getString(R.string.clean_function_step3),
                        getString(R.string.clean_function_step4), R.mipmap.guide_clean1, R.mipmap.guide_clean2,
                        R.mipmap.guide_clean3, R.mipmap.guide_clean4);
                break;
            case 2:
                nodes = buildFourStepGuide(getString(R.string.function_booster_des), getString(R.string.booster_function_step1),
                        getString(R.string.booster_function_step2), getString(R.string.booster_function_step3),
                        getString(R.string.booster_function_step4), R.mipmap.guide_boost1, R.mipmap.guide_boost2,
                        R.mipmap.guide_boost3, R.mipmap.guide_boost4);
                break;
            case 3:
                nodes = buildThreeStepGuide(getString(R.string.function_battery_des), getString(R.string.battery_function_step1),
                        getString(R.string.battery_function_step2), getString(R.string.battery_function_step3),
                        R.mipmap.guide_battery1, R.mipmap.guide_battery2, R.mipmap.guide_battery3);
                break;
            case 4:
                nodes = buildThreeStepGuide(getString(R.string.function_security_des), getString(R.string.security_function_step1),
                        getString(R.string.security_function_step2), getString(R.string.security_function_step3),
                        R.mipmap.guide_security1, R.mipmap.guide_security2, R.mipmap.guide_security3);
                break;
            case 5:
                nodes = buildThreeStepGuide(getString(R.string.function_cpu_des), getString(R.string.cpu_function_step1),
                        getString(R.string.cpu_function_step2), getString(R.string.cpu_function_step3),
                        R.mipmap.guide_cpu1, R.mipmap.guide_cpu2, R.mipmap.guide_cpu3);
                break;

            case 6:
                nodes = buildWhitelistGuide();
                break;

            case 8:
                nodes = buildThreeStepGuide(getString(R.string.function_permission_des), getString(R.string.permission_function_step1),
                        getString(R.string.permission_function_step2), getString(R.string.permission_function_step3),
                        R.mipmap.guide_permission1, R.mipmap.guide_permission2, R.mipmap.guide_permission3);
                break;

            case 7:
                nodes = buildAppLockerGuide();
                break;
        }
        return nodes;
    }

    /**
     * Returns exactly two top-level nodes, the header then a single section. Each step node pairs
     * the image and the text of the same position, so the argument order decides which caption
     * sits under which picture.
     */
    private List<BaseNode> buildThreeStepGuide(String guideDes, String guideStep1, String guideStep2,
                                               String guideStep3, int guideImg1, int guideImg2, int guideImg3) {
        List<BaseNode> nodes = new ArrayList<>();

        // functionName must already have been read from the intent here, or the header gets a null
        // title.
        GuideHeaderNode headerNode = new GuideHeaderNode(functionName, guideDes);

        List<BaseNode> children = new ArrayList<>();
        children.add(new GuideStepNode(guideImg1, guideStep1));
        children.add(new GuideStepNode(guideImg2, guideStep2));
        children.add(new GuideStepNode(guideImg3, guideStep3));

        GuideSectionNode sectionNode = new GuideSectionNode(children, getString(R.string.function_manual));

        nodes.add(headerNode);
        nodes.add(sectionNode);


        return nodes;
    }

    /**
     * Same shape as buildThreeStepGuide with a fourth step, under the same function_manual section
     * title.
     */
    private List<BaseNode> buildFourStepGuide(String guideDes, String guideStep1, String guideStep2,
                                              String guideStep3, String guideStep4,
                                              int guideImg1, int guideImg2, int guideImg3, int guideImg4) {
        List<BaseNode> nodes = new ArrayList<>();

        GuideHeaderNode headerNode = new GuideHeaderNode(functionName, guideDes);

        List<BaseNode> children = new ArrayList<>();
        children.add(new GuideStepNode(guideImg1, guideStep1));
        children.add(new GuideStepNode(guideImg2, guideStep2));
        children.add(new GuideStepNode(guideImg3, guideStep3));
        children.add(new GuideStepNode(guideImg4, guideStep4));

        GuideSectionNode sectionNode = new GuideSectionNode(children, getString(R.string.function_manual));

        nodes.add(headerNode);
        nodes.add(sectionNode);

        return nodes;
    }

    private void initViews() {
        // Without an intent, type stays 0 and functionName stays null. The toolbar then keeps its
        // layout text and the list stays empty.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            functionName = getIntent().getStringExtra("functionName");
        }

        toolbarTitle = findViewById(R.id.toolbar_title);
        if (!TextUtils.isEmpty(functionName)) {
            toolbarTitle.setText(functionName);
        }
        recyclerView = findViewById(R.id.function_guide_rv);
        adapter = new FunctionGuideAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new GuideItemDecoration(this));
        recyclerView.setAdapter(adapter);

        // Each buildGuideNodes call builds a fresh list from the same type, so the null test and
        // the list handed to setList agree. A null result leaves the adapter with no data.
        if (buildGuideNodes(type) != null) {
            adapter.setList(buildGuideNodes(type));
        }
    }

    /**
     * These extra keys must stay identical to the ones read in initViews; a missing key there
     * falls back to 0 or null.
     */
    public static void start(Context context, int type, String functionName) {
        Intent starter = new Intent(context, FunctionGuideDetailActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("functionName", functionName);
        context.startActivity(starter);
    }

    /**
     * Returns three top-level nodes: the header, a manual section of six steps and a tips section
     * of six tips. Each child pairs the image and the string with the same index.
     */
    public List<BaseNode> buildAppLockerGuide() {

        List<BaseNode> nodes = new ArrayList<>();

        GuideHeaderNode headerNode = new GuideHeaderNode(functionName, getString(R.string.function_applocker_des));

        List<BaseNode> manualChildren = new ArrayList<>();
        manualChildren.add(new GuideStepNode(R.mipmap.guide_applocker1, getString(R.string.applocker_function_step1)));
        manualChildren.add(new GuideStepNode(R.mipmap.guide_applocker2, getString(R.string.applocker_function_step2)));
        manualChildren.add(new GuideStepNode(R.mipmap.guide_applocker3, getString(R.string.applocker_function_step3)));
        manualChildren.add(new GuideStepNode(R.mipmap.guide_applocker4, getString(R.string.applocker_function_step4)));
        manualChildren.add(new GuideStepNode(R.mipmap.guide_applocker5, getString(R.string.applocker_function_step5)));
        manualChildren.add(new GuideStepNode(R.mipmap.guide_applocker6, getString(R.string.applocker_function_step6)));

        List<BaseNode> tipChildren = new ArrayList<>();
        tipChildren.add(new GuideStepNode(R.mipmap.guide_applocker_tip1, getString(R.string.applocker_function_tip1)));
        tipChildren.add(new GuideStepNode(R.mipmap.guide_applocker_tip2, getString(R.string.applocker_function_tip2)));
        tipChildren.add(new GuideStepNode(R.mipmap.guide_applocker_tip3, getString(R.string.applocker_function_tip3)));
        tipChildren.add(new GuideStepNode(R.mipmap.guide_applocker_tip4, getString(R.string.applocker_function_tip4)));
        tipChildren.add(new GuideStepNode(R.mipmap.guide_applocker_tip5, getString(R.string.applocker_function_tip5)));
        tipChildren.add(new GuideStepNode(R.mipmap.guide_applocker_tip6, getString(R.string.applocker_function_tip6)));

        GuideSectionNode manualSectionNode = new GuideSectionNode(manualChildren, getString(R.string.function_manual));
        GuideSectionNode tipsSectionNode = new GuideSectionNode(tipChildren, getString(R.string.function_tips));

        nodes.add(headerNode);
        nodes.add(manualSectionNode);
        nodes.add(tipsSectionNode);

        return nodes;
    }

    /**
     * Returns three top-level nodes: the header, an add section of two steps and a remove section
     * of three, in that order on screen.
     */
    public List<BaseNode> buildWhitelistGuide() {

        List<BaseNode> nodes = new ArrayList<>();
        GuideHeaderNode headerNode = new GuideHeaderNode(functionName, getString(R.string.function_whitelist_des));

        List<BaseNode> addNodes = new ArrayList<>();
        addNodes.add(new GuideStepNode(R.mipmap.guide_whitelist_add1, getString(R.string.whitelist_function_add_step1)));
        addNodes.add(new GuideStepNode(R.mipmap.guide_whitelist_add2, getString(R.string.whitelist_function_add_step2)));

        List<BaseNode> removeNodes = new ArrayList<>();
        removeNodes.add(new GuideStepNode(R.mipmap.guide_whitelist_remove1, getString(R.string.whitelist_function_remove1)));
        removeNodes.add(new GuideStepNode(R.mipmap.guide_whitelist_remove2, getString(R.string.whitelist_function_remove2)));
        removeNodes.add(new GuideStepNode(R.mipmap.guide_whitelist_remove3, getString(R.string.whitelist_function_remove3)));

        // Each section title comes from its own resource, so the two sections are labelled by
        // action rather than by function_manual.
        GuideSectionNode addSectionNode = new GuideSectionNode(addNodes, getString(R.string.add_to_whitelist));
        GuideSectionNode removeSectionNode = new GuideSectionNode(removeNodes, getString(R.string.whitelist_function_remove));

        nodes.add(headerNode);
        nodes.add(addSectionNode);
        nodes.add(removeSectionNode);

        return nodes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, so that its findViewById calls find the
        // toolbar and the list.
        setContentView(R.layout.activity_functioin_guide);
        initViews();
    }
}
