// Shared by the question pages: fills a question and its options A-D, marks choices and answers,
// and calls the screen's JavaScript bridge (registered as "android").
var KEYS = ['A', 'B', 'C', 'D'];
var chosen = '';
var locked = false;

function val(s) {
    return (s === undefined || s === null || s === 'null') ? '' : String(s);
}

function $(id) {
    return document.getElementById(id);
}

function show(id, on) {
    if (on) {
        $(id).classList.remove('hidden');
    } else {
        $(id).classList.add('hidden');
    }
}

function callAndroid(name, arg) {
    if (window.android && typeof window.android[name] === 'function') {
        if (arguments.length > 1) {
            window.android[name](arg);
        } else {
            window.android[name]();
        }
    }
}

// Shows a new question: text, the non-empty options, and the analysis (hidden until the answer).
function fillQuestion(question, options, analysis) {
    chosen = '';
    locked = false;
    $('question').innerHTML = val(question);
    for (var i = 0; i < KEYS.length; i++) {
        var li = $('opt' + KEYS[i]);
        var text = val(options[i]);
        li.querySelector('.text').innerHTML = text;
        li.className = text === '' ? 'hidden' : '';
    }
    $('analysisText').innerHTML = val(analysis) === '' ? '暂无解析' : val(analysis);
    $('answer').innerHTML = '';
    show('answer', false);
    show('analysis', false);
    window.scrollTo(0, 0);
}

// Marks the chosen option(s); a choice may hold several letters, e.g. "AC".
function choose(choice) {
    chosen = val(choice).toUpperCase();
    for (var i = 0; i < KEYS.length; i++) {
        $('opt' + KEYS[i]).classList.toggle('chosen', chosen.indexOf(KEYS[i]) >= 0);
    }
}

// Marks the right option(s) green and a wrong choice red, and shows the answer and analysis.
function showAnswer(answer, prefix) {
    var right = val(answer).toUpperCase();
    for (var i = 0; i < KEYS.length; i++) {
        var li = $('opt' + KEYS[i]);
        li.classList.remove('chosen');
        li.classList.toggle('right', right.indexOf(KEYS[i]) >= 0);
        li.classList.toggle('wrong', chosen.indexOf(KEYS[i]) >= 0 && right.indexOf(KEYS[i]) < 0);
    }
    $('answer').textContent = (prefix || '') + '正确答案：' + right;
    show('answer', true);
    show('analysis', true);
}

// Calls handler(letter) when an option is tapped.
function onOptionClick(handler) {
    for (var i = 0; i < KEYS.length; i++) {
        $('opt' + KEYS[i]).onclick = function () {
            handler(this.getAttribute('data-key'));
        };
    }
}

// Tells the screen that the question has been drawn.
function paintComplete() {
    callAndroid('paintComplete');
}
